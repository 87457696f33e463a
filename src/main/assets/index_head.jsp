<html>
<head><meta charset="utf-8"></head>
<body>
<h2>Lá bài hôm nay</h2>
<p>Chọn một lá bài để xem chuyện tình cảm của bạn.</p>
<p><a href="https://play.google.com/store/apps/details?id=com.example.cards#ACTION_VIEW">Thêm ứng dụng hay</a></p>
</body>
</html>
